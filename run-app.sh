#!/usr/bin/env bash
# "Starts the app" for a person to look at: builds it, runs its LAUNCHER activity under Robolectric
# (native graphics), writes target/screenshots/*.png of each window and prints the view tree.
#   ./run-app.sh                                              the launcher activity
#   ./run-app.sh -Dlaunch.activity=.X                         another activity of the manifest
#   ./run-app.sh -Dlaunch.steps="click:some_id,wait:3,back"   user steps, a PNG after each
cd "$(dirname "$0")" || exit 1
exec mvn -B -q test -Dtest=LaunchAppTest -Dsurefire.failIfNoSpecifiedTests=false "$@"
