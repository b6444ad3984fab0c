/*
 * Keeps a process-wide, ordered record of live activities so they can be finished together or
 * looked up. Callers register with addActivity and deregister with removeActivity. The finish
 * methods work on a copied array and then reset the stack.
 */
package com.meltavex.mobile.android.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack
{
  private static ActivityStack instance;
  private final Stack activities = new Stack();

  ActivityStack()
  {
  }

  /**
   * Lazily creates the shared instance; synchronized, so concurrent first calls still create only
   * one.
   */
  public static synchronized ActivityStack getInstance()
  {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  public void addActivity(Activity activity) {
    if (activity != null)
      this.activities.add(activity);
  }

  public void removeActivity(Activity activity) {
    if (activity != null)
      this.activities.remove(activity);
  }

  // Finishes every activity not of the given class; of that class only the last one is kept.
  public void finishAllExcept(Class activityClass)
  {
    Activity kept = null;
    // Iterating a copy keeps the loop unaffected if the stack changes while activities finish.
    Activity[] snapshot = new Activity[this.activities.size()];
    this.activities.copyInto(snapshot);

    for (Activity activity : snapshot) {
      // Exact class match, so a subclass counts as another class. Example: [A1, B, A2] with class
      // A finishes B and A1 and leaves only A2.
      if (activity.getClass() != activityClass) {
        activity.finish();
      }
      else {
        if ((kept != null) && (kept != activity)) {
          kept.finish();
        }
        kept = activity;
      }
    }
    this.activities.clear();
    if (kept != null)
      this.activities.add(kept);
  }

  public int getSize()
  {
    return this.activities.size();
  }

  public Stack copyActivities() {
    Stack copy = new Stack();
    if (this.activities != null) {
      copy.addAll(this.activities);
    }
    return copy;
  }

  public void finishAll() {
    Activity[] snapshot = new Activity[this.activities.size()];
    this.activities.copyInto(snapshot);

    for (Activity activity : snapshot) {
      activity.finish();
    }
    this.activities.clear();
  }

  public Activity getTopActivity() {
    // Throws NoSuchElementException when the stack is empty.
    return (Activity)this.activities.lastElement();
  }
}
