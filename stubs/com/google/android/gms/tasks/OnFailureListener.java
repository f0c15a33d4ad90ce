// Stand-in for com.google.android.gms.tasks.OnFailureListener (Play services tasks, served only from
// Google's repository).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
