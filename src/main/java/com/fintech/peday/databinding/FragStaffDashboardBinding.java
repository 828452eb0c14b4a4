/*
 * Holds typed references to the 25 child views of the frag_staff_dashboard layout, whose root is a
 * LinearLayout. The children include a RecyclerView, a SwipeRefreshLayout, a Toolbar, search
 * views, six radio buttons, a RadioGroup and several text and layout views. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up each child in a fixed
 * order and throws on the first one that is absent. A binding exists only when all 25 lookups
 * succeeded, so none of its public fields is null.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragStaffDashboardBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind casts its argument to LinearLayout, so any other root type
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Each public field below is assigned once in the constructor and holds the view found under
     * the ID of the same name.
     */
    public final RecyclerView customerRecycler;

    public final EditText editSearch;

    public final ImageView img11;

    public final ImageView imgClose;

    public final ImageView imgSearch;

    /**
     * imgShare is declared and looked up as a TextView, so the view under this ID must be a
     * TextView or a subclass of it.
     */
    public final TextView imgShare;

    /**
     * markAttendance is an AppCompatTextView, which is a TextView subclass from the appcompat
     * library.
     */
    public final AppCompatTextView markAttendance;

    /**
     * The six rbtnType buttons are looked up one by one, apart from staffRadioGroup; the binding
     * keeps no link between the buttons and the group.
     */
    public final AppCompatRadioButton rbtnType1;

    public final AppCompatRadioButton rbtnType2;

    public final AppCompatRadioButton rbtnType3;

    public final AppCompatRadioButton rbtnType4;

    public final AppCompatRadioButton rbtnType5;

    public final AppCompatRadioButton rbtnType6;

    public final RelativeLayout referalLayout;

    public final LinearLayoutCompat rl;

    public final RelativeLayout rlLayout;

    public final LinearLayout searchLayout;

    public final RadioGroup staffRadioGroup;

    /**
     * The binding only holds the SwipeRefreshLayout and attaches no listener to it.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    public final TextView tt;

    public final TextView txtNotifCount;

    public final TextView txtReferralCode;

    public final TextView txtSearch;

    public final TextView txtttt1;

    /**
     * Stores its arguments as given without checks, so bind is the only path that guarantees
     * non-null fields; being private, it cannot be called from elsewhere.
     */
    private FragStaffDashboardBinding(LinearLayout rootView, RecyclerView customerRecycler,
                                      EditText editSearch, ImageView img11, ImageView imgClose,
                                      ImageView imgSearch, TextView imgShare,
                                      AppCompatTextView markAttendance, AppCompatRadioButton rbtnType1,
                                      AppCompatRadioButton rbtnType2, AppCompatRadioButton rbtnType3,
                                      AppCompatRadioButton rbtnType4, AppCompatRadioButton rbtnType5,
                                      AppCompatRadioButton rbtnType6, RelativeLayout referalLayout,
                                      LinearLayoutCompat rl, RelativeLayout rlLayout,
                                      LinearLayout searchLayout, RadioGroup staffRadioGroup,
                                      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tt,
                                      TextView txtNotifCount, TextView txtReferralCode,
                                      TextView txtSearch, TextView txtttt1) {
        this.rootView = rootView;
        this.customerRecycler = customerRecycler;
        this.editSearch = editSearch;
        this.img11 = img11;
        this.imgClose = imgClose;
        this.imgSearch = imgSearch;
        this.imgShare = imgShare;
        this.markAttendance = markAttendance;
        this.rbtnType1 = rbtnType1;
        this.rbtnType2 = rbtnType2;
        this.rbtnType3 = rbtnType3;
        this.rbtnType4 = rbtnType4;
        this.rbtnType5 = rbtnType5;
        this.rbtnType6 = rbtnType6;
        this.referalLayout = referalLayout;
        this.rl = rl;
        this.rlLayout = rlLayout;
        this.searchLayout = searchLayout;
        this.staffRadioGroup = staffRadioGroup;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tt = tt;
        this.txtNotifCount = txtNotifCount;
        this.txtReferralCode = txtReferralCode;
        this.txtSearch = txtSearch;
        this.txtttt1 = txtttt1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    public static FragStaffDashboardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root receives no container layout
        // params.
        return inflate(inflater, null, false);
    }


    public static FragStaffDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent, and bind receives the view it expects.
        View root = inflater.inflate(R.layout.frag_staff_dashboard, parent, false);
        // When attachToParent is true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static FragStaffDashboardBinding bind(View rootView) {

        // Tracks the ID of the current lookup, so that the exception below can name the view that
        // was not found.
        int id;
        // A break anywhere in this block skips the constructor and jumps to the exception after
        // it.
        missingId: {
            // Lookups run in a fixed order. When several views are missing, only the first one in
            // this order is reported; for example, customerRecycler is reported before editSearch.
            id = R.id.customerRecycler;
            RecyclerView customerRecycler = rootView.findViewById(id);
            if (customerRecycler == null) {
                break missingId;
            }

            id = R.id.editSearch;
            EditText editSearch = rootView.findViewById(id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.img11;
            ImageView img11 = rootView.findViewById(id);
            if (img11 == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgSearch;
            ImageView imgSearch = rootView.findViewById(id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.imgShare;
            // The assignment casts the view to TextView. A view of another class under this ID
            // throws ClassCastException instead of reaching the null check.
            TextView imgShare = rootView.findViewById(id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.markAttendance;
            AppCompatTextView markAttendance = rootView.findViewById(id);
            if (markAttendance == null) {
                break missingId;
            }

            id = R.id.rbtnType1;
            AppCompatRadioButton rbtnType1 = rootView.findViewById(id);
            if (rbtnType1 == null) {
                break missingId;
            }

            id = R.id.rbtnType2;
            AppCompatRadioButton rbtnType2 = rootView.findViewById(id);
            if (rbtnType2 == null) {
                break missingId;
            }

            id = R.id.rbtnType3;
            AppCompatRadioButton rbtnType3 = rootView.findViewById(id);
            if (rbtnType3 == null) {
                break missingId;
            }

            id = R.id.rbtnType4;
            AppCompatRadioButton rbtnType4 = rootView.findViewById(id);
            if (rbtnType4 == null) {
                break missingId;
            }

            id = R.id.rbtnType5;
            AppCompatRadioButton rbtnType5 = rootView.findViewById(id);
            if (rbtnType5 == null) {
                break missingId;
            }

            id = R.id.rbtnType6;
            AppCompatRadioButton rbtnType6 = rootView.findViewById(id);
            if (rbtnType6 == null) {
                break missingId;
            }

            id = R.id.referalLayout;
            RelativeLayout referalLayout = rootView.findViewById(id);
            if (referalLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            LinearLayoutCompat rl = rootView.findViewById(id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.rlLayout;
            RelativeLayout rlLayout = rootView.findViewById(id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            LinearLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.staffRadioGroup;
            RadioGroup staffRadioGroup = rootView.findViewById(id);
            if (staffRadioGroup == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            // No view in this layout is optional: an absent swipeRefresh aborts the whole binding
            // just as any other missing view does.
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tt;
            TextView tt = rootView.findViewById(id);
            if (tt == null) {
                break missingId;
            }

            id = R.id.txtNotifCount;
            TextView txtNotifCount = rootView.findViewById(id);
            if (txtNotifCount == null) {
                break missingId;
            }

            id = R.id.txtReferralCode;
            TextView txtReferralCode = rootView.findViewById(id);
            if (txtReferralCode == null) {
                break missingId;
            }

            id = R.id.txtSearch;
            TextView txtSearch = rootView.findViewById(id);
            if (txtSearch == null) {
                break missingId;
            }

            id = R.id.txtttt1;
            TextView txtttt1 = rootView.findViewById(id);
            if (txtttt1 == null) {
                break missingId;
            }

            // Reached only after all 25 lookups have succeeded.
            return new FragStaffDashboardBinding((LinearLayout) rootView, customerRecycler, editSearch,
                    img11, imgClose, imgSearch, imgShare, markAttendance, rbtnType1, rbtnType2,
                    rbtnType3, rbtnType4, rbtnType5, rbtnType6, referalLayout, rl, rlLayout,
                    searchLayout, staffRadioGroup, swipeRefresh, toolbar, tt, txtNotifCount,
                    txtReferralCode, txtSearch, txtttt1);
        }
        // If only txtNotifCount is absent, id still holds R.id.txtNotifCount at the break, and the
        // message ends with "<package>:id/txtNotifCount".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no caller can hold a binding with a null field. The failure appears
        // when bind runs instead of when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
