/*
 * Copies the context's configuration, sets English on the copy, and returns Resources from a new
 * configuration context, so the given context keeps its own locale.
 */
package barramunda;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Resources in English, the language of the region names.
 */
public class EnglishResources {
    public static Resources get(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(configuration).getResources();
    }
}
