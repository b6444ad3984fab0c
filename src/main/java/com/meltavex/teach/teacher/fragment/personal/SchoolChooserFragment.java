/*
 * Searches schools as the user types and returns the tapped one to the caller. Each text change
 * either clears the list, when the trimmed text is empty, or calls searchSchools. Its reply is
 * moved to the main thread and replaces the adapter's rows only if the editor still shows the same
 * keyword. Several searches can be in flight at once, and that keyword check decides which reply
 * is shown. The item click reads the chosen JsonObject back from the adapter and finishes the
 * activity with it.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ServiceError;

/**
 * 选择学校: the typed text is searched through /getSchools and a tapped row is returned with
 * RESULT_OK as "schoolName" (String) and "schoolId" (int). Each entry of the reply's "data" array
 * holds "schoolId" and "schoolName". Back returns RESULT_CANCELED.
 */
public class SchoolChooserFragment extends SmartFragment implements ITitleBar {

    TitleBar mChooseSchoolTitle;
    EditText mSchoolEditor;
    ListView mSchoolList;

    /**
     * Holds the JsonObjects of the last accepted reply. The click handler reads rows back from it
     * by position, so list position and adapter position always match.
     */
    private ArrayAdapter<JsonObject> adapter;

    /**
     * Searches the keyword; a reply for a keyword the user has since changed is dropped.
     */
    final void searchSchools(final String keyWord) {
        // A request goes out for every change of the text. Typing "abc" sends "a", "ab" and "abc",
        // and adding a trailing space sends "abc" again.
        ServiceProvider.getSchools(keyWord, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // A failed or non-object reply leaves the list as it was.
                if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                    final JsonArray data = ((JsonObject) response).getJsonArray("data");
                    // ArrayAdapter changes notify the ListView, which must happen on the main
                    // thread, so the update is posted there.
                    AppInfo.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, the user types "ab" and then "abc". If the reply for
                            // "ab" arrives last, "ab" is not equal to "abc" and the reply is
                            // dropped, so the list shows only the newest keyword. The null check
                            // covers a reply that arrives when the editor field is null.
                            if (mSchoolEditor == null || !keyWord.equals(mSchoolEditor.getText().toString().trim())) {
                                return;
                            }
                            // Clearing first makes the reply replace the rows instead of adding to
                            // them. A reply without a data array leaves the list empty.
                            adapter.clear();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    // Entries that are not objects are skipped, so every row the
                                    // click handler reads is a JsonObject.
                                    if (data.get(i) instanceof JsonObject) {
                                        adapter.add((JsonObject) data.get(i));
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_school, null);
        mChooseSchoolTitle = (TitleBar) view.findViewById(R.id.choose_school_title);
        mSchoolEditor = (EditText) view.findViewById(R.id.school_editor);
        mSchoolList = (ListView) view.findViewById(R.id.school_list);
        mChooseSchoolTitle.setTitleBarListener(this);

        adapter = new ArrayAdapter<JsonObject>(getActivity(), R.layout.school_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused, and only its school name text is set again.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.school_item, null);
                }
                ((TextView) convertView.findViewById(R.id.school_name)).setText(getItem(position).getString("schoolName"));
                return convertView;
            }
        };
        mSchoolList.setAdapter(adapter);
        mSchoolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JsonObject school = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("schoolName", school.getString("schoolName"));
                // The id is narrowed to int, matching the int extra the caller reads.
                intent.putExtra("schoolId", (int) school.getNum("schoolId"));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        mSchoolEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString().trim();
                // An empty keyword clears the list without a request. A reply still pending for an
                // older keyword cannot refill it, because the keyword check compares against "".
                if (keyWord.length() == 0) {
                    adapter.clear();
                } else {
                    searchSchools(keyWord);
                }
            }
        });
        return view;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView leftIv = TitleBarUtils.createIconView(context);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return leftIv;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView titleTv = TitleBarUtils.createTitleTextView(context);
        titleTv.setText("选择学校");
        return titleTv;
    }

    @Override
    public void onCenterViewAttached(ViewGroup root) {
    }

    @Override
    public View createRightView(Context context, ViewGroup root) {
        // Returning null gives the title bar no right view. A school is chosen only by tapping a
        // row.
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {
    }
}
