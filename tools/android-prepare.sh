#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; called by maven-antrun-plugin in generate-sources.
#  1. explodes every AAR that maven-dependency-plugin copied to $AAR_DIR/{main,test}/*.aar and puts
#     the classes of its classes.jar (and libs/*.jar) into $CLASSES_DIR (main) or $TEST_CLASSES_DIR
#     (test-only AARs such as androidx.test:monitor), since Maven puts no AAR on a class path;
#  2. links the app's res/ with the res/ of every main AAR with Debian's aapt (Android 10, API 29)
#     against framework-res.apk, writing
#       $GEN_DIR/<pkg>/R.java   for the app package and every AAR package that has resources
#       $OUT_DIR/resources.ap_  the binary resource APK Robolectric loads (android_resource_apk)
#       $OUT_DIR/AndroidManifest.xml  the manifest Robolectric reads (android_merged_manifest)
#  0. first links every file of $JAVA_SOURCES into $INCLUDED_SOURCES but those named in $EXCLUDES
#     (the pom's build.excludes), the one source tree that both compilers read
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${APP_RES:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${OUT_DIR:?}"
: "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"

# unzip if the machine has it (fast), else the JDK's jar tool
extract() { # <zip file> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1")
  fi
}

# ---- 0. the sources that compile: src/main/java less the pom's exclusion list
if [ -n "${INCLUDED_SOURCES:-}" ]; then
  rm -rf "$INCLUDED_SOURCES"
  excluded=" $(echo ${EXCLUDES:-}) "
  (cd "$JAVA_SOURCES" && find . -type f -name '*.java' -o -type f -name '*.kt') | sed 's#^\./##' |
    while read -r f; do
      case "$excluded" in *" $f "*) continue ;; esac
      mkdir -p "$INCLUDED_SOURCES/$(dirname "$f")"
      ln -s "$JAVA_SOURCES/$f" "$INCLUDED_SOURCES/$f"
    done
  echo "android-prepare: $(find "$INCLUDED_SOURCES" -type l | wc -l) source files in the build, $(echo ${EXCLUDES:-} | wc -w) excluded"
fi

# ---- 1. AARs -> exploded folders -> classes on the class path
for kind in main test; do
  dest=$CLASSES_DIR
  [ "$kind" = test ] && dest=$TEST_CLASSES_DIR
  mkdir -p "$dest"
  for aar in "$AAR_DIR/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    rm -rf "$dir"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$dest"
    done
    # AARs are built for aapt2; rewrite the two aapt2-only forms that aapt (v1) rejects:
    #  <id name="x"/>  ("Found tag id where item is expected")      -> <item type="id" name="x"/>
    #  <attr format="dimension" name="android:x"/> inside a declare-styleable
    #                  ("Attribute android:x has already been defined") -> <attr name="android:x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# ---- 2. aapt: R.java + resources.ap_
rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR" "$OUT_DIR"
include_args=(-I "$FRAMEWORK_RES")

# ---- 2a. (optional) the framework attributes added after API 29 (android:lStar, ...), so that
# newer AndroidX resources link with Debian's API 29 aapt: a tiny package "android" that declares
# each attribute public android.R.attr of $ANDROID_ALL_JAR has and framework-res.apk lacks, with the
# same id, is passed to aapt as a second -I. Robolectric runs on that same android-all at test time.
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  ext="$OUT_DIR/framework-ext"
  rm -rf "$ext"
  mkdir -p "$ext/res/values"
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null |
    sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' |
    sort -u > "$ext/old-attrs.txt"
  "${JAVA_HOME:+$JAVA_HOME/bin/}javap" -constants -cp "$ANDROID_ALL_JAR" 'android.R$attr' |
    sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' > "$ext/new-attrs.txt"
  {
    echo '<resources>'
    awk 'NR == FNR { old[$1] = 1; next }
         !($1 in old) { printf "  <attr name=\"%s\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $2 }' \
      "$ext/old-attrs.txt" "$ext/new-attrs.txt"
    echo '</resources>'
  } > "$ext/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
    > "$ext/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/android-ext.apk"
  include_args+=(-I "$ext/android-ext.apk")
  echo "android-prepare: framework extension with $(grep -c '<public' "$ext/res/values/attrs.xml") attributes newer than $(basename "$FRAMEWORK_RES")"
fi

# app res first: where several -S define the same resource, the earliest -S wins (checked: an app
# string named like an appcompat string replaced it). Libraries follow in file-name order.
res_args=(-S "$APP_RES")
pkgs=()
for dir in "$AAR_DIR"/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # an R class is needed only for libraries that declare resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

asset_args=()
if [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ]; then
  asset_args=(-A "$APP_ASSETS")
fi

extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi

# aapt warns "ResTable_typeSpec entry count inconsistent" for every look-up in the extension: drop those
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${include_args[@]}" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN_DIR" -F "$OUT_DIR/resources.ap_" "${extra_args[@]}" \
  2> >(grep -v -e '^ResourceType W .*entry count inconsistent' -e '^ResourceType W .*is beyond type entryCount' >&2)

cp "$MANIFEST" "$OUT_DIR/AndroidManifest.xml"
echo "android-prepare: $(( ${#res_args[@]} / 2 )) res dirs linked; R classes for the app and: ${extra_args[1]:-none}"
