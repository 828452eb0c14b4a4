/*
 * Wraps the base context of each subclassing activity with the string stored under "app_lang", so
 * this happens before onCreate runs.
 */
package com.fintech.peday.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fintech.peday.MyApplication;
import com.fintech.peday.R;
import com.fintech.peday.utility.MyContextWrapper;

public class MyBaseActivity1 extends AppCompatActivity {

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's own context is not attached yet, so the preferences are read through
        // MyApplication.instance, which must already be set.
        sharedPreferences = MyApplication.instance.getSharedPreferences(MyApplication.instance.getString(R.string.app_name), MODE_PRIVATE);
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase, sharedPreferences.getString("app_lang", "")));
    }
}
