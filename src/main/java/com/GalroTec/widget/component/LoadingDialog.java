/*
 * A plain Dialog whose whole content is a default ProgressBar made in the same context.
 */
package com.GalroTec.widget.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog with a spinning progress bar, shown while a request runs.
 */
public class LoadingDialog extends Dialog
{
    public LoadingDialog(Context context)
    {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
