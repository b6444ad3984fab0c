/*
 * Handles taps on the contact menu's list items. Only position 0 does anything: it opens the
 * dialer with a fixed number filled in, without placing the call. Every other position is ignored.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactMenuClickListener outerListener;
    
    ContactItemClickListener(ContactMenuClickListener outerListener) {
        this.outerListener = outerListener;        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        switch (position) {
        case 0:
        { // 拨打电话  
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + "4000000000"));
            // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task instead of on top of this
            // activity's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            outerListener.fragment.startActivity(intent);
            break;
        }
        default:
            break;
        }
    }
}
