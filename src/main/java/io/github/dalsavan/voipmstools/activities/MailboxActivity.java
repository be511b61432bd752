/*
 * Shows MailboxFragment for one mailbox under a toolbar with an up arrow. The mailbox number comes
 * from the "Mailbox Number" long extra of the launching intent.
 */
package io.github.dalsavan.voipmstools.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.fragments.MailboxFragment;

import app.ui.BaseActivity;

import io.github.dalsavan.voipmstools.R;

public class MailboxActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was installed just above, so the action bar used here is that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // Without that extra, the fragment receives -1.
        long num = intent.getLongExtra("Mailbox Number", -1);
        return MailboxFragment.newInstance(num);
    }
}
