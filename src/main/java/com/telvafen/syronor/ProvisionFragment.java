/*
 * Inflates the provision screen, checks that its login button and provision URL field exist, and
 * wraps them in a binding object. A click listener is attached to the button once the view is
 * created. The binding is set in onCreateView, read in onViewCreated and cleared in onDestroyView,
 * so it can only be used between those calls.
 */
package com.telvafen.syronor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvafen.syronor14.R;

import app.FragmentClickListener;
import app.ProvisionFragmentBase;

import app.shared.ViewFinder;

public final class ProvisionFragment extends ProvisionFragmentBase {

    public androidx.navigation.l_2 binding;
    public ProvisionRunner provisionRunner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_provision, container, false);
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found: with login present but provisionUrl absent, it names provisionUrl.
        int missingId = R.id.login;
        Button login = (Button) ViewFinder.findChildViewById(view, R.id.login);
        if (login != null) {
            missingId = R.id.provisionUrl;
            EditText provisionUrl = (EditText) ViewFinder.findChildViewById(view, R.id.provisionUrl);
            if (provisionUrl != null) {
                binding = new androidx.navigation.l_2((RelativeLayout) view, login, provisionUrl);
                return (RelativeLayout) binding.g;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, any read of binding throws until onCreateView sets it again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) binding.h).setOnClickListener(new FragmentClickListener(this));
    }
}
