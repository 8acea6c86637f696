/*
 * Binds the language screen layout (R.layout.fragment_language), a NestedScrollView root holding a
 * confirm button and a list. Both inflate overloads build the tree and hand its root to bind.
 * Unlike FragmentKeyListBinding, bind requires both children and throws NullPointerException
 * naming the first one missing, so a returned binding never holds null fields.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinonex.key.R;

public final class FragmentLanguageBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final ListView langOfList;

    private FragmentLanguageBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton buttonOk, @NonNull ListView langOfList) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.langOfList = langOfList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree detached, with no parent for resolving the root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching is done separately so bind
        // receives the layout root. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it names exactly the view that was
        // missing. For example, if buttonOk is found but langOfList is absent, id stays
        // R.id.langOfList and the message names that resource.
        missingId: {
            id = R.id.buttonOk;
            MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.langOfList;
            ListView langOfList = ViewBindings.findChildViewById(rootView, id);
            if (langOfList == null) {
                break missingId;
            }

            // The root cast comes after both checks, so a root that is not a NestedScrollView
            // throws ClassCastException rather than the missing-id error.
            return new FragmentLanguageBinding((NestedScrollView) rootView, buttonOk, langOfList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
