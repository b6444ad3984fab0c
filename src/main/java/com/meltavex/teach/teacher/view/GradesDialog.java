/*
 * Shows a two-column picker: one list of categories and one list of the grades in the selected
 * category. Choosing a category swaps the grade list's contents and remembers that category's
 * index and name. Tapping a grade stores its name and passes the category name, grade name and
 * grade code to the listener. onCreate installs contentView, then finds the list views, attaches
 * the adapters and sets the click listeners in that order, so contentView and categories must be
 * set before the dialog is created.
 */
package com.meltavex.teach.teacher.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.GradesDataHelper$Category;
import com.meltavex.teach.teacher.utils.GradesDataHelper$Grade;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示年级选择对话框
 */
public class GradesDialog extends Dialog {
    
    private View contentView;
    
    /**
     * Reads straight from the dialog's categories list and keeps no copy of its own, so refresh
     * must be called after that list changes.
     */
    class FirstAdapter extends BaseAdapter {
        
        class ViewHolder {
            TextView textView;
        }
        
        public void refresh() {
            notifyDataSetChanged();
        }
        
        public int getCount() {
            return categories.size();
        }
        
        public Object getItem(int position) {
            return categories.get(position);
        }
        
        public long getItemId(int position) {
            return 0;
        }
        
        /**
         * Inflated rows are reused through convertView, and the tag keeps the looked-up text view
         * so findViewById runs only once per row view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.simple_list_item_single_choice, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            holder.textView.setText(((GradesDataHelper$Category) categories.get(position)).name);
            return convertView;
        }
    }
    
    class DataAdapter extends BaseAdapter {
        
        class ViewHolder {
            TextView textView;
        }
        
        /**
         * Holds its own list of the current category's grades, replaced as a whole by setGrades.
         */
        private List grades = new ArrayList();
        
        @Override
        public int getCount() {
            return grades.size();
        }
        
        @Override
        public Object getItem(int position) {
            return grades.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.simple_list_item_single_choice, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(((GradesDataHelper$Grade) grades.get(position)).gradeName);
            return convertView;
        }
        
        /**
         * Clears and refills its own list instead of keeping the caller's list, so later changes
         * to that list are not shown until setGrades is called again.
         */
        public void setGrades(List grades) {
            this.grades.clear();
            this.grades.addAll(grades);
            notifyDataSetChanged();
        }
    }
    
    public interface OnGradeSelectedListener {
        /**
         * 该回调在用户确认选择年级时通知
         * 
         * @param category
         *            选择的年级大类
         * @param grade
         *            选择的年级小类
         * @param gradeCode
         *            选择的年级小类的代码值
         */
        void onGradeSelected(String category, String grade, int gradeCode);
    }
    
    ListView categoryListView;
    private ListView gradeListView;
    
    List categories;
    
    private FirstAdapter categoryAdapter;
    
    DataAdapter gradeAdapter;
    
    /**
     * The category fields start as the first category in initAdapters and then follow category
     * clicks; the grade name is set only when a grade is tapped.
     */
    String selectedCategoryName;
    int selectedCategoryIndex;
    String selectedGradeName;
    
    OnGradeSelectedListener listener;
    
    private void initViews() {
        categoryListView = (ListView) findViewById(R.id.categorylistview);
        gradeListView = (ListView) findViewById(R.id.gradelistview);
        categoryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        categoryListView.setItemsCanFocus(true);
        gradeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }
    
    /**
     * The first category is checked and its grades loaded up front so the grade list is filled
     * when the dialog opens; with no categories, both lists stay empty and the selection fields
     * stay unset.
     */
    private void initAdapters() {
        categoryAdapter = new FirstAdapter();
        gradeAdapter = new DataAdapter();
        
        categoryListView.setAdapter(categoryAdapter);
        gradeListView.setAdapter(gradeAdapter);
        categoryAdapter.refresh();
        categoryListView.setItemChecked(0, true);
        
        if (categoryAdapter.getCount() > 0) {
            gradeAdapter.setGrades(((GradesDataHelper$Category) categories.get(0)).grades);
            selectedCategoryName = ((GradesDataHelper$Category) categories.get(0)).name;
            selectedCategoryIndex = 0;
        }
        adjustListHeights();
    }
    
    private void initListeners() {
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List secs = ((GradesDataHelper$Category) categories.get(position)).grades;
                selectedCategoryIndex = position;
                gradeAdapter.setGrades(secs);
                categoryListView.setItemChecked(position, true);
                selectedCategoryName = ((GradesDataHelper$Category) categories.get(position)).name;
            }
        });
        
        gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                GradesDataHelper$Grade grade = (GradesDataHelper$Grade) gradeAdapter.getItem(position);
                selectedGradeName = grade.gradeName;
                // The listener is optional; without one, a tap only updates selectedGradeName, and
                // the dialog is not closed here.
                if (listener != null) {
                    listener.onGradeSelected(selectedCategoryName, selectedGradeName, grade.gradeCode);
                }
            }
        });
    }
    
    /**
     * Both lists get the same height of rows times 40 dp. Counts of 6 to 8 categories use the
     * count itself, counts above 9 use 9, and any other count keeps 5; for example, 7 categories
     * give 280 dp.
     */
    private void adjustListHeights() {
        int height = 5;
        if (categories.size() > 5 && categories.size() < 9) {
            height = categories.size();
        } else if (categories.size() > 9) {
            height = 9;
        }
        ViewGroup.LayoutParams params = categoryListView.getLayoutParams();
        params.height = Methods.dipToPx(getContext(), height * 40);
        categoryListView.setLayoutParams(params);
        
        params = gradeListView.getLayoutParams();
        params.height = Methods.dipToPx(getContext(), height * 40);
        gradeListView.setLayoutParams(params);
        
    }
    
    /**
     * The order matters: the adapters need the list views to be found first, and the listeners
     * read the adapters.
     */
    private void init() {
        initViews();
        initAdapters();
        initListeners();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        init();
    }
    
    protected GradesDialog() {
        super(null);
    }
}
