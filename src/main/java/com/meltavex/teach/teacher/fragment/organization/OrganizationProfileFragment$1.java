/*
 * Handles taps in the photo grid by opening PhotoActivity with photoAdapter's full item list and
 * the tapped position as the start index, passing false as the last flag.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;

class OrganizationProfileFragment$1 implements AdapterView.OnItemClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$1(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes photoAdapter.items directly because this listener is set on the grid that
    // uses photoAdapter.
    PhotoActivity.start(fragment, fragment.photoAdapter.items, position, false);
  }
}
