/*
 * Writes one CustomerSignEntity through the customer sign DAO's insert on a background thread. No
 * callback is made when it finishes.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CustomerSignEntity;

public final class DeleteCustomerSignTask extends AsyncTask<Void, Void, Void> {
    private CustomerSignEntity customerSign;

    public DeleteCustomerSignTask(CustomerSignEntity customerSignEntity) {
        customerSign = customerSignEntity;
    }

    @Override
    protected Void doInBackground(Void... paramVarArgs) {
        // How an existing row with the same key is treated depends on the DAO's insert conflict
        // rule.
        AppDatabaseHolder.getInstance().database.customerSignDao().insert(customerSign);
        return null;
    }

    @Override
    protected void onPostExecute(Void paramVoid) {
        super.onPostExecute(paramVoid);
    }
}
