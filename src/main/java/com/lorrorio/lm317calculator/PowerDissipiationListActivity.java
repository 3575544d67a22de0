/*
 * Binds the saved-list screen to the power dissipation results, so listing, looking up a name and
 * deleting each go to DatabaseHandler's Dissip queries.
 */
package com.lorrorio.lm317calculator;

import android.database.Cursor;

/**
 * The saved results of the power dissipation calculator.
 */
public class PowerDissipiationListActivity extends SavedListActivity {

    @Override
    Cursor getListContent() {
        return databaseHandler.getListContentDissip();
    }

    @Override
    Cursor getItem(String name) {
        return databaseHandler.getItemIdDissip(name);
    }

    @Override
    void deleteData(String name) {
        databaseHandler.deleteDataDissip(name);
    }
}
