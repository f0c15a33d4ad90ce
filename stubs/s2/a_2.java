// Stand-in for androidx.navigation.ActionOnlyNavDirections (AndroidX navigation, served only from
// Google's repository) under its short name: directions that are an action id with no arguments.
package s2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class a_2 implements NavDirections {
    private final int actionId;

    public a_2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
