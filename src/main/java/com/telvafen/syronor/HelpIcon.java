/*
 * Shows the about image and, when the layout supplies a URI through the HelpIcon styleable, turns
 * that URI into an ACTION_VIEW intent, keeping it only if some activity can open it. performClick
 * then starts that intent before running the normal click handling, so a view without a usable URI
 * behaves like a plain FancyImageView.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

import java.util.List;

public class HelpIcon extends FancyImageView {
    private Intent m_intent;

    public HelpIcon(Context context) {
        this(context, null);
    }

    public HelpIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelpIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setImageResource(R.drawable.about);

        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HelpIcon, 0, 0);

            // Index 0 is the first attribute declared in R.styleable.HelpIcon.
            String intentloaction = a.getString(0);

            a.recycle();

            if (StringUtils.isValid(intentloaction)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentloaction));

                // MATCH_DEFAULT_ONLY limits the check to activities that startActivity could
                // launch; with no match m_intent stays null and clicks start nothing.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (activities.size() > 0) {
                    m_intent = intent;
                }
            }
        }
    }

    @Override
    public boolean performClick() {
        if (null != m_intent) {
            try {
                getContext().startActivity(m_intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.performClick();
    }
}
