/*
 * Loads a bundled asset whole into a String and treats any read failure as empty text.
 */
package com.bribeza.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bundled module data.
 */
public class ModuleData {

    /**
     * The text of the module's asset (named by its id), or "" when it has none.
     */
    public static String read(Context context, String moduleId) {
        try (InputStream in = context.getAssets().open(moduleId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4 KB chunks until read returns -1, then decodes all bytes at once as
            // UTF-8, so multibyte characters split across chunks stay intact.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
