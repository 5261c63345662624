package com.media.PobedaTV;

import android.content.Context;

class PobedaDialogBuilder extends AboutDialogBuilder {
    final PobedaTVActivity activity;

    // Конструктор — вызывает super(Context) и принимает (PobedaTVActivity, Context)
    PobedaDialogBuilder(PobedaTVActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
