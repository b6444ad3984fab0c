package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;

/**
 * Hosts one fragment, given by class name and argument Bundle in the intent, so every screen that
 * is a fragment can be opened on its own, and for a result too.
 */
public class TerminalActivity extends BaseFragmentActivity {

    public static final String ARG_FRAGMENT_CLASS_NAME = "arg_fragment_class_name";
    public static final String ARG_FRAGMENT_ARGS = "arg_fragment_args";

    public static Intent getIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, TerminalActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS_NAME, fragmentClass.getName());
        intent.putExtra(ARG_FRAGMENT_ARGS, args);
        return intent;
    }

    public static void startFragment(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = getIntent(context, fragmentClass, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result comes back to the calling fragment's onActivityResult with the request code.
     */
    public static void startFragmentForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        fragment.startActivityForResult(getIntent(fragment.getActivity(), fragmentClass, args), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrapper);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment = Fragment.instantiate(this, intent.getStringExtra(ARG_FRAGMENT_CLASS_NAME),
                    intent.getBundleExtra(ARG_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().add(R.id.activity_content, fragment).commit();
        }
    }
}
