package com.bribeza.base.widget;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs; each one sets up its own window and layout.
 */
public class BaseDialogFragment extends DialogFragment {
}
