/*
 * Turns a TextView into a spinner: a click opens an AlertDialog with a single-choice list built
 * from a string ArrayAdapter, and the chosen entry's text is shown in the view. The selected index
 * lives in m_selectedPos. setSelection sets the shown text and tells the listener. The dialog's
 * click handler and the adapter's data-set observer both go back through setSelection. The dialog
 * lists the adapter last passed to setAdapter, wrapped in a DropDownAdapter.
 */
package com.telvafen.syronor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class SimpleSpinner extends TextView
{
	public interface OnItemSelectedListener
	{
		// NOTE: iff manual == true - set is done by the user
		public void onItemSelected( SimpleSpinner view, int position, boolean manually );
		public void onNothingSelected( SimpleSpinner view );
	}

	private AdapterDataSetObserver m_dataSetObserver = new AdapterDataSetObserver();
	private ArrayAdapter<String> m_adapter;
	private DialogPopup m_popup = new DialogPopup();
	/**
	 * -1 means no selection. The value is kept even when it is past the adapter's end, so it can
	 * become valid again.
	 */
	private int m_selectedPos = -1;
	private Context m_context;
	/**
	 * Called on every setSelection, including programmatic ones; the manually flag tells them
	 * apart.
	 */
	private OnItemSelectedListener m_onItemManuallySelectedListener;
	private static final String TAG = Global.tag( "SimpleSpinner" );

	public SimpleSpinner(Context context) {
		this(context, null);
	}

	public SimpleSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs, android.R.attr.spinnerItemStyle );
		m_context = context;
		setBackgroundResource(android.R.drawable.btn_dropdown);
		setClickable(true);
		setEllipsize(TextUtils.TruncateAt.END);
		setSingleLine(true);
		setGravity(Gravity.CENTER_VERTICAL);
		// Right padding is cut by 8 pixels from the style's value, so 20 becomes 12.
		setPadding(getPaddingLeft(), getPaddingTop(),
		           getPaddingRight() - 8, getPaddingBottom());
	}

	public String getSelectedItem()
	{
		int selectedItemPos = getSelectedItemPosition();
		// m_adapter is only dereferenced here when non-null, because getSelectedItemPosition
		// returns -1 if there is no adapter.
		return selectedItemPos >= 0? m_adapter.getItem(selectedItemPos) : null;
	}

	public int getSelectedItemPosition()
	{
		// An index of 5 with a 3-item adapter yields -1, but yields 5 again once the adapter holds
		// 6 or more items.
		return( m_adapter != null && m_selectedPos < m_adapter.getCount()? m_selectedPos : -1 );
	}

	@Override
	public boolean performClick()
	{
		// super returns true only when an attached OnClickListener ran; in that case the popup is
		// not opened.
		boolean handled = super.performClick();
		if( !handled )
		{
			if( !m_popup.isShowing() )
			{
				m_popup.show();
			}
			handled = true;
		}
		return handled;
	}

	public void setAdapter( ArrayAdapter<String> adapter )
	{
		// Detaching from the old adapter stops its changes from re-applying the selection on this
		// view.
		if( m_adapter != null )
			m_adapter.unregisterDataSetObserver( m_dataSetObserver );

		m_adapter = adapter;

		if( m_adapter != null )
			m_adapter.registerDataSetObserver( m_dataSetObserver );
		else
			setText( "" );

		// Wrapping happens even for a null adapter; the wrapper then reports zero items.
		DropDownAdapter listAdapter = new DropDownAdapter( adapter );
		m_popup.setAdapter( listAdapter );
	}

	public void setOnItemManuallySelectedListener( OnItemSelectedListener onItemSelectedListener )
	{
		m_onItemManuallySelectedListener = onItemSelectedListener;
	}

	public void setSelection( int index )
	{
		setSelection( index, false );
	}

	public void setSelection( int index, boolean manually )
	{
		// Stored before the range check, so an out-of-range index is kept for later data changes.
		m_selectedPos = index;
		boolean somethingSelected = index >= 0 && m_adapter != null && index < m_adapter.getCount();

		Log.v( TAG, "setSelection position = " + index + ", manually = " + manually + ", adapter = " + m_adapter +
				", count = " + ( m_adapter != null? m_adapter.getCount() : 0 ) + ", somethingSelected = " + somethingSelected );

		setText( somethingSelected? m_adapter.getItem( index ) : "" );

		// Also reached from the data-set observer with manually false, so the listener hears every
		// adapter change.
		if( m_onItemManuallySelectedListener != null )
		{
			if( somethingSelected )
				m_onItemManuallySelectedListener.onItemSelected( this, index, manually );
			else
				m_onItemManuallySelectedListener.onNothingSelected( this );
		}
	}

	private class DialogPopup implements android.content.DialogInterface.OnClickListener
	{
		private AlertDialog mPopup;
		private CharSequence mPrompt;
		private ListAdapter mListAdapter;

		public void dismiss() {
			mPopup.dismiss();
			mPopup = null;
		}

		public CharSequence getHintText() {
			return mPrompt;
		}

		public boolean isShowing() {
			return mPopup != null? mPopup.isShowing() : false;
		}

		public void onClick(DialogInterface dialog, int which) {
			// which is the clicked row's index, which matches the adapter position because the
			// wrapper passes positions through unchanged.
			setSelection( which, true );
			dismiss();
		}

		public void setAdapter(ListAdapter adapter) {
			mListAdapter = adapter;
		}

		public void setPromptText( CharSequence hintText )
		{
			mPrompt = hintText;
		}

		public void show()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( m_context );
			if( mPrompt != null )
				builder.setTitle( mPrompt );
			// The current valid selection is pre-checked; -1 leaves no row checked.
			mPopup = builder.setSingleChoiceItems( mListAdapter, SimpleSpinner.this.getSelectedItemPosition(),
			                           this ).create();
			DialogHelper.makeDialogRegistering( m_context, mPopup );
			mPopup.show();
		}
	}

	/**
	 * Presents any SpinnerAdapter as a ListAdapter for the dialog. Null-adapter calls return 0
	 * items, null views and id -1.
	 */
	private static class DropDownAdapter implements ListAdapter, SpinnerAdapter
	{
		private SpinnerAdapter mAdapter;
		private ListAdapter mListAdapter;

		public DropDownAdapter( SpinnerAdapter adapter ) {
			mAdapter = adapter;
			// Without a ListAdapter, areAllItemsEnabled and isEnabled report true for every row.
			if( adapter instanceof ListAdapter )
				mListAdapter = (ListAdapter) adapter;
		}

		public boolean areAllItemsEnabled()
		{
			final ListAdapter adapter = mListAdapter;
			if( adapter != null )
				return adapter.areAllItemsEnabled();
			else
				return true;
		}

		public int getCount() {
			return mAdapter == null ? 0 : mAdapter.getCount();
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			return mAdapter == null ? null : mAdapter.getDropDownView(position, convertView, parent);
		}

		public Object getItem(int position) {
			return mAdapter == null ? null : mAdapter.getItem(position);
		}

		public long getItemId(int position) {
			return mAdapter == null ? -1 : mAdapter.getItemId(position);
		}

		public int getItemViewType(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Dialog rows use the drop-down layout; a single view type matches this.
			return getDropDownView( position, convertView, parent );
		}

		public int getViewTypeCount() {
			return 1;
		}

		public boolean hasStableIds() {
			return mAdapter != null && mAdapter.hasStableIds();
		}

		public boolean isEmpty() {
			return getCount() == 0;
		}

		public boolean isEnabled(int position)
		{
			final ListAdapter adapter = mListAdapter;
			if( adapter != null )
				return adapter.isEnabled(position);
			else
				return true;
		}

		public void registerDataSetObserver(DataSetObserver observer) {
			if( mAdapter != null )
				mAdapter.registerDataSetObserver(observer);
		}

		public void unregisterDataSetObserver(DataSetObserver observer) {
			if( mAdapter != null )
				mAdapter.unregisterDataSetObserver(observer);
		}
	}

	private class AdapterDataSetObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// re-apply the current selection so the shown text follows the adapter
			setSelection( m_selectedPos );
		}

		@Override
		public void onInvalidated() {
			// Handled like onChanged, so an invalidated adapter refreshes or clears the shown text
			// and notifies the listener.
			setSelection( m_selectedPos );
		}
	}
}
