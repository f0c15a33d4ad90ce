/*
 * Gathers the queue management screen's views into one object, found once by id so the fragment
 * and its listeners reach them as fields or getters. inflate creates the layout detached, adds it
 * to the parent if asked, and passes the root to bind. bind looks up fifteen children and casts
 * each to the type its field declares. Every child is required: if one id is absent, binding stops
 * with a NullPointerException, and a child of the wrong type fails its cast. Several getters are
 * aliases: two return the same agent list, and one returns the agent search rather than the queue
 * search.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.SearchLayoutView;

/**
 * The queue management screen (QueueManagementFragment): the pull-to-refresh frame, the queue list
 * and its search, the agent options (the two option lines and the status and name sort chips) and
 * the agent list and its search.
 */
public final class FragmentQueueManagementBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout refreshLayout;
    public final SearchLayoutView queueSearch;
    public final RecyclerView queueList;
    public final LinearLayout contentContainer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView statusChip;
    public final TextView nameChip;
    public final SearchLayoutView agentSearch;
    public final RecyclerView agentList;
    /** The Agents and Calls tabs, the agents and calls panes and the toggle-all row. */
    public final TextView tabAgents;
    /**
     * ltAgents and ltCalls are views of their own, found under ids separate from agentSearch and
     * refreshLayout, even though they share those fields' types.
     */
    public final SearchLayoutView ltAgents;
    public final TextView tabCalls;
    public final SwipeRefreshLayout ltCalls;
    public final LinearLayout ltToggleAll;

    /**
     * Parameters run in the same order as the arguments in bind, and several neighbours share a
     * type (four TextViews in a row), so a swap there still compiles and binds the wrong view.
     */
    private FragmentQueueManagementBinding(LinearLayout root, SwipeRefreshLayout refreshLayout,
            SearchLayoutView queueSearch, RecyclerView queueList, LinearLayout contentContainer,
            TextView firstText, TextView secondText, TextView statusChip, TextView nameChip,
            SearchLayoutView agentSearch, RecyclerView agentList, TextView tabAgents,
            SearchLayoutView ltAgents, TextView tabCalls, SwipeRefreshLayout ltCalls,
            LinearLayout ltToggleAll) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.queueSearch = queueSearch;
        this.queueList = queueList;
        this.contentContainer = contentContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.statusChip = statusChip;
        this.nameChip = nameChip;
        this.agentSearch = agentSearch;
        this.agentList = agentList;
        this.tabAgents = tabAgents;
        this.ltAgents = ltAgents;
        this.tabCalls = tabCalls;
        this.ltCalls = ltCalls;
        this.ltToggleAll = ltToggleAll;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The agent search, under the name the agent updates read it by. */
    public SearchLayoutView getSearchLayout() {
        // Reading the agent search through this getter or through the field gives the same view;
        // the queue search is reached only through queueSearch.
        return agentSearch;
    }

    /** The agent list, under the name the agent paging listener reads it by. */
    public RecyclerView getRecycler() {
        return agentList;
    }

    /** The agent list, under the name the agent updates and scroll restore read it by. */
    public RecyclerView getRecyclerView() {
        // Returns the same RecyclerView as getRecycler, so changes made through either name affect
        // one list.
        return agentList;
    }

    public static FragmentQueueManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent but not attached, so the returned view is the
        // layout's root, not the parent, and addView then attaches it when asked. A null parent
        // with attachToParent true throws at addView.
        View rootView = inflater.inflate(R.layout.fragment_queue_management, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentQueueManagementBinding bind(View rootView) {
        return new FragmentQueueManagementBinding(
                (LinearLayout) rootView,
                (SwipeRefreshLayout) require(rootView, R.id.refresh_layout),
                (SearchLayoutView) require(rootView, R.id.queue_search),
                (RecyclerView) require(rootView, R.id.queue_list),
                (LinearLayout) require(rootView, R.id.content_container),
                (TextView) require(rootView, R.id.first_text),
                (TextView) require(rootView, R.id.second_text),
                (TextView) require(rootView, R.id.status_chip),
                (TextView) require(rootView, R.id.name_chip),
                (SearchLayoutView) require(rootView, R.id.agent_search),
                (RecyclerView) require(rootView, R.id.agent_list),
                (TextView) require(rootView, R.id.tab_agents),
                (SearchLayoutView) require(rootView, R.id.lt_agents),
                (TextView) require(rootView, R.id.tab_calls),
                (SwipeRefreshLayout) require(rootView, R.id.lt_calls),
                (LinearLayout) require(rootView, R.id.lt_toggle_all));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
