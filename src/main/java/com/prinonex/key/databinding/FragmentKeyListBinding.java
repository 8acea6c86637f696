/*
 * Wraps the key list screen's view tree (R.layout.fragment_key_list) in typed fields so callers
 * reach its widgets without repeated lookups. Either inflate overload builds the tree and passes
 * its root to bind. bind can also be called on a tree inflated elsewhere. It looks up each child
 * by id and hands the results to the private constructor. Any child may be absent, and bind does
 * not fail when one is, so every field except mainLayout can be null and must be checked before
 * use. The two dialog fields are nested bindings built over sub-trees of the same root.
 */
package com.prinonex.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinonex.key.R;

public final class FragmentKeyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final BottomNavigationView bottomMenuBar;

    @Nullable
    public final CoordinatorLayout bottomMenuBarLayout;

    @Nullable
    public final AppCompatButton closeEditModeButton;

    @Nullable
    public final ComposeView composeAlert;

    @Nullable
    public final ComposeView composeView;

    @Nullable
    public final LinearLayout controller;

    @Nullable
    public final TextView controllerText;

    @Nullable
    public final LinearLayout editModeButtonLayout;

    @Nullable
    public final TextView editingTitle;

    @Nullable
    public final TextView emptyKeysTextView;

    @Nullable
    public final LinearLayout emptyKeysWarning;

    @Nullable
    public final TextView emptyTextView;

    /**
     * A nested binding over the child with R.id.errorDialogView, giving typed access to that
     * sub-tree's own views; null when that child is absent.
     */
    @Nullable
    public final ErrorDoorDialogBinding errorDialogView;

    @Nullable
    public final LinearLayout expirationDateCoachMark;

    @Nullable
    public final LinearLayout homeCoachMark;

    @Nullable
    public final LinearLayout keyOpenCoachMark;

    @Nullable
    public final LinearLayout keySettingsCoachMark;

    @Nullable
    public final LinearLayout listCoachMark;

    /**
     * The only child-level field that cannot be null, because it is the root itself rather than a
     * lookup result.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @Nullable
    public final OpenDoorDialogBinding openDialogView;

    @Nullable
    public final LinearLayout refreshCoachMark;

    @Nullable
    public final ComposeView topMenu;

    @Nullable
    public final LinearLayout typeKeyCoachMark;

    /**
     * Typed as plain View, so callers get only View methods on whatever child carries R.id.view.
     */
    @Nullable
    public final View view;

    /**
     * Private, so instances come only from bind. Parameters follow field order, and a change to
     * one must be matched in the call at the end of bind.
     */
    private FragmentKeyListBinding(@NonNull ConstraintLayout rootView,
            @Nullable BottomNavigationView bottomMenuBar,
            @Nullable CoordinatorLayout bottomMenuBarLayout,
            @Nullable AppCompatButton closeEditModeButton, @Nullable ComposeView composeAlert,
            @Nullable ComposeView composeView, @Nullable LinearLayout controller,
            @Nullable TextView controllerText, @Nullable LinearLayout editModeButtonLayout,
            @Nullable TextView editingTitle, @Nullable TextView emptyKeysTextView,
            @Nullable LinearLayout emptyKeysWarning, @Nullable TextView emptyTextView,
            @Nullable ErrorDoorDialogBinding errorDialogView,
            @Nullable LinearLayout expirationDateCoachMark, @Nullable LinearLayout homeCoachMark,
            @Nullable LinearLayout keyOpenCoachMark, @Nullable LinearLayout keySettingsCoachMark,
            @Nullable LinearLayout listCoachMark, @NonNull ConstraintLayout mainLayout,
            @Nullable OpenDoorDialogBinding openDialogView,
            @Nullable LinearLayout refreshCoachMark, @Nullable ComposeView topMenu,
            @Nullable LinearLayout typeKeyCoachMark, @Nullable View view) {
        this.rootView = rootView;
        this.bottomMenuBar = bottomMenuBar;
        this.bottomMenuBarLayout = bottomMenuBarLayout;
        this.closeEditModeButton = closeEditModeButton;
        this.composeAlert = composeAlert;
        this.composeView = composeView;
        this.controller = controller;
        this.controllerText = controllerText;
        this.editModeButtonLayout = editModeButtonLayout;
        this.editingTitle = editingTitle;
        this.emptyKeysTextView = emptyKeysTextView;
        this.emptyKeysWarning = emptyKeysWarning;
        this.emptyTextView = emptyTextView;
        this.errorDialogView = errorDialogView;
        this.expirationDateCoachMark = expirationDateCoachMark;
        this.homeCoachMark = homeCoachMark;
        this.keyOpenCoachMark = keyOpenCoachMark;
        this.keySettingsCoachMark = keySettingsCoachMark;
        this.listCoachMark = listCoachMark;
        this.mainLayout = mainLayout;
        this.openDialogView = openDialogView;
        this.refreshCoachMark = refreshCoachMark;
        this.topMenu = topMenu;
        this.typeKeyCoachMark = typeKeyCoachMark;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as mainLayout; this is the view to place on screen.
        return rootView;
    }

    @NonNull
    public static FragmentKeyListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree stays detached and its root's layout parameters are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKeyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root, while false keeps
        // it from attaching. Attaching with addView afterwards means bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_key_list, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the views below rootView, not rootView itself. rootView must be a
     * ConstraintLayout, or the cast further down throws ClassCastException.
     */
    @NonNull
    public static FragmentKeyListBinding bind(@NonNull View rootView) {
        // All child views are optional in this layout; missing ones are bound as null.
        BottomNavigationView bottomMenuBar = ViewBindings.findChildViewById(rootView, R.id.bottomMenuBar);

        CoordinatorLayout bottomMenuBarLayout = ViewBindings.findChildViewById(rootView, R.id.bottomMenuBarLayout);

        AppCompatButton closeEditModeButton = ViewBindings.findChildViewById(rootView, R.id.closeEditModeButton);

        ComposeView composeAlert = ViewBindings.findChildViewById(rootView, R.id.composeAlert);

        ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);

        LinearLayout controller = ViewBindings.findChildViewById(rootView, R.id.controller);

        TextView controllerText = ViewBindings.findChildViewById(rootView, R.id.controllerText);

        LinearLayout editModeButtonLayout = ViewBindings.findChildViewById(rootView, R.id.editModeButtonLayout);

        TextView editingTitle = ViewBindings.findChildViewById(rootView, R.id.editingTitle);

        TextView emptyKeysTextView = ViewBindings.findChildViewById(rootView, R.id.emptyKeysTextView);

        LinearLayout emptyKeysWarning = ViewBindings.findChildViewById(rootView, R.id.emptyKeysWarning);

        TextView emptyTextView = ViewBindings.findChildViewById(rootView, R.id.emptyTextView);

        // Looked up as a plain View and wrapped only when present, so a missing dialog leaves the
        // field null instead of handing null to ErrorDoorDialogBinding.bind.
        View errorDialogView = ViewBindings.findChildViewById(rootView, R.id.errorDialogView);
        ErrorDoorDialogBinding errorDialogViewBinding;
        if (errorDialogView == null) {
            errorDialogViewBinding = null;
        } else {
            errorDialogViewBinding = ErrorDoorDialogBinding.bind(errorDialogView);
        }

        LinearLayout expirationDateCoachMark = ViewBindings.findChildViewById(rootView, R.id.expirationDateCoachMark);

        LinearLayout homeCoachMark = ViewBindings.findChildViewById(rootView, R.id.homeCoachMark);

        LinearLayout keyOpenCoachMark = ViewBindings.findChildViewById(rootView, R.id.keyOpenCoachMark);

        LinearLayout keySettingsCoachMark = ViewBindings.findChildViewById(rootView, R.id.keySettingsCoachMark);

        LinearLayout listCoachMark = ViewBindings.findChildViewById(rootView, R.id.listCoachMark);

        // This cast runs even when every child lookup succeeded, so a root of another type fails
        // here with ClassCastException.
        ConstraintLayout mainLayout = (ConstraintLayout) rootView;

        // Same pattern as errorDialogView: bind the nested OpenDoorDialogBinding only if the child
        // exists.
        View openDialogView = ViewBindings.findChildViewById(rootView, R.id.openDialogView);
        OpenDoorDialogBinding openDialogViewBinding;
        if (openDialogView == null) {
            openDialogViewBinding = null;
        } else {
            openDialogViewBinding = OpenDoorDialogBinding.bind(openDialogView);
        }

        LinearLayout refreshCoachMark = ViewBindings.findChildViewById(rootView, R.id.refreshCoachMark);

        ComposeView topMenu = ViewBindings.findChildViewById(rootView, R.id.topMenu);

        LinearLayout typeKeyCoachMark = ViewBindings.findChildViewById(rootView, R.id.typeKeyCoachMark);

        View view = ViewBindings.findChildViewById(rootView, R.id.view);

        // mainLayout is passed twice, once as rootView and once as the mainLayout field. Several
        // parameters share a type, such as the many LinearLayouts, so a swapped argument would
        // compile and silently bind the wrong view.
        return new FragmentKeyListBinding(mainLayout, bottomMenuBar,
                bottomMenuBarLayout, closeEditModeButton, composeAlert, composeView,
                controller, controllerText, editModeButtonLayout, editingTitle,
                emptyKeysTextView, emptyKeysWarning, emptyTextView, errorDialogViewBinding,
                expirationDateCoachMark, homeCoachMark, keyOpenCoachMark, keySettingsCoachMark,
                listCoachMark, mainLayout, openDialogViewBinding, refreshCoachMark, topMenu,
                typeKeyCoachMark, view);
    }
}
