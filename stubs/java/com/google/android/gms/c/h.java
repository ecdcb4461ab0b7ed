// Stand-in for Google Play services' resolution-button click listener (Google Play services is absent here).
package com.google.android.gms.c;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class h implements View.OnClickListener {
    private final Context context;
    private final Intent intent;

    public h(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(intent);
    }
}
