// Stand-in for Material's BottomSheetDialog: a plain Dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog here, unlike Material's, which shows its content as a bottom sheet.
 */
public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        super(context);
    }
}
