/*
 * Hosts two action-bar tabs, FILES and TEXTS, each bound to its own fragment through a tab
 * listener. The fragments are created once per activity instance and reused on every tab switch.
 * Each user interaction and each resume runs the password cache check. Back navigation returns to
 * the main activity instead of a previous screen.
 */
package org.lanrano.mkavach.ui.ss;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.FragmentTabListener2;
import unnamed.FilesFragment;
import unnamed.TextsFragment;
import unnamed.PasswordCacheManager;

public class SSMainActivity extends Activity {
    Fragment filesFragment = new FilesFragment();
    Fragment textsFragment = new TextsFragment();
    ActionBar.Tab filesTab, textsTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_main);

        // The up arrow is enabled only on API levels above GINGERBREAD_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);


        filesTab = actionBar.newTab().setText("FILES")
                .setIcon(R.drawable.ss_file_n);
        textsTab = actionBar.newTab().setText("TEXTS")
                .setIcon(R.drawable.ss_text_n);


        filesTab.setTabListener(new FragmentTabListener2(filesFragment));
        textsTab.setTabListener(new FragmentTabListener2(textsFragment));
        // FILES is added first, so it is the selected tab when the activity opens.
        actionBar.addTab(filesTab);
        actionBar.addTab(textsTab);
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        // CLEAR_TOP brings back an existing main activity and removes the activities above it, and
        // the EXIT extra is passed to it.
        Intent it = new Intent(getApplicationContext(), MKavachActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("EXIT", true);
        startActivity(it);
        super.onBackPressed();
    }

    @Override
    public void onUserInteraction() {
        // Runs on every touch or key event, before the default handling.
        new PasswordCacheManager().checkPasswordCache(this);
        super.onUserInteraction();
    }

    @Override
    public void onResume() {
        super.onResume();
        new PasswordCacheManager().checkPasswordCache(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
