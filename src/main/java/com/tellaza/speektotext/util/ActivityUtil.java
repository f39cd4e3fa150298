package com.tellaza.speektotext.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    /**
     * Opens the activity cls from context, with no extras.
     */
    public static void intentActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
