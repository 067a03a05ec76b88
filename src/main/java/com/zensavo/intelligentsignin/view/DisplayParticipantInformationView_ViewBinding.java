/*
 * Connects a DisplayParticipantInformationView to the views of its layout. The constructor looks
 * up sixteen DisplayView fields and seven TextView action fields by id. It attaches a debouncing
 * click listener to nine views, and every listener forwards to the target's single onClick method.
 * The clickable views are also kept in this object's own fields so that unbind can later detach
 * their listeners; doShowPreview and doShowInformation are stored only here. unbind may run only
 * once, because a second call finds the target already null and throws.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class DisplayParticipantInformationView_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the target's fields; unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private DisplayParticipantInformationView target;

    /**
     * The nine view fields keep the views that received click listeners, so unbind can remove each
     * listener without searching the layout again.
     */
    private View view7f080125;

    private View view7f080126;

    private View view7f080129;

    private View view7f08011b;

    private View view7f080115;

    private View view7f080117;

    private View view7f080113;

    private View view7f080120;

    private View view7f08011e;

    /**
     * Binds against the target itself, so the target must already contain every required child id
     * when this runs.
     */
    public DisplayParticipantInformationView_ViewBinding(DisplayParticipantInformationView target) {
        this(target, target);
    }

    public DisplayParticipantInformationView_ViewBinding(final DisplayParticipantInformationView target, View source) {
        this.target = target;

        // Reused for each clickable lookup below: it receives the found view, which is then cast
        // into the target field and remembered in a view field.
        View view;
        // Each findRequiredViewAsType call throws when the id is absent from source or the view is
        // not a DisplayView; the quoted text only names the field in that error message.
        target.contactID = Utils.findRequiredViewAsType(source, R.id.contactID, "field 'contactID'", DisplayView.class);
        target.groupNo = Utils.findRequiredViewAsType(source, R.id.groupNo, "field 'groupNo'", DisplayView.class);
        target.workNo = Utils.findRequiredViewAsType(source, R.id.workNo, "field 'workNo'", DisplayView.class);
        target.areaNameCn = Utils.findRequiredViewAsType(source, R.id.areaNameCn, "field 'areaNameCn'", DisplayView.class);
        target.roleNameCn = Utils.findRequiredViewAsType(source, R.id.roleNameCn, "field 'roleNameCn'", DisplayView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", DisplayView.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", DisplayView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", DisplayView.class);
        target.cardCompany = Utils.findRequiredViewAsType(source, R.id.cardCompany, "field 'cardCompany'", DisplayView.class);
        target.exhPermission = Utils.findRequiredViewAsType(source, R.id.exhPermission, "field 'exhPermission'", DisplayView.class);
        target.mulAttendInfo = Utils.findRequiredViewAsType(source, R.id.mulAttendInfo, "field 'mulAttendInfo'", DisplayView.class);
        target.regionNameCn = Utils.findRequiredViewAsType(source, R.id.regionNameCn, "field 'regionNameCn'", DisplayView.class);
        target.idCode = Utils.findRequiredViewAsType(source, R.id.idCode, "field 'idCode'", DisplayView.class);
        target.badgeColor = Utils.findRequiredViewAsType(source, R.id.badgeColor, "field 'badgeColor'", DisplayView.class);
        target.collarCardHolder = Utils.findRequiredViewAsType(source, R.id.collarCardHolder, "field 'collarCardHolder'", DisplayView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", DisplayView.class);
        // The lookup and the cast are separate steps so the same found view can be stored in
        // mSignAllView and also given a listener; castView fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.doSignAllTextView, "field 'mSignAllView' and method 'onClick'");
        target.mSignAllView = Utils.castView(view, R.id.doSignAllTextView, "field 'mSignAllView'", TextView.class);
        view7f080125 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the
        // main thread. Its flag is shared, so a rapid second tap on this or any other debounced
        // button is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives the clicked view, so the target has to tell the nine sources
                // apart from that view, for example by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doSignTextView, "field 'mSignView' and method 'onClick'");
        target.mSignView = Utils.castView(view, R.id.doSignTextView, "field 'mSignView'", TextView.class);
        view7f080126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doWriteCardTextView, "field 'mCardView' and method 'onClick'");
        target.mCardView = Utils.castView(view, R.id.doWriteCardTextView, "field 'mCardView'", TextView.class);
        view7f080129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doPrintTextView, "field 'mPrintView' and method 'onClick'");
        target.mPrintView = Utils.castView(view, R.id.doPrintTextView, "field 'mPrintView'", TextView.class);
        view7f08011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doCollectFaceTextView, "field 'mCollectionView' and method 'onClick'");
        target.mCollectionView = Utils.castView(view, R.id.doCollectFaceTextView, "field 'mCollectionView'", TextView.class);
        view7f080115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.doEditParticipantTextView, "field 'mEditView' and method 'onClick'");
        target.mEditView = Utils.castView(view, R.id.doEditParticipantTextView, "field 'mEditView'", TextView.class);
        view7f080117 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //绑定蓝牙
        view = Utils.findRequiredView(source, R.id.doBindBluetoothTextView, "field 'mBlueToothView' and method 'onClick'");
        target.mBlueToothView = Utils.castView(view, R.id.doBindBluetoothTextView, "field 'mBlueToothView'", TextView.class);
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // No target field is assigned for doShowPreview; view7f080120 keeps the reference that
        // unbind needs, and the target sees the view only as onClick's argument.
        view = Utils.findRequiredView(source, R.id.doShowPreview, "method 'onClick'");
        view7f080120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doShowInformation, "method 'onClick'");
        view7f08011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the clearing below still has a target
        // while this object is already marked unbound.
        DisplayParticipantInformationView target = this.target;
        // A null target means unbind already ran; a second call throws IllegalStateException
        // instead of failing on the already nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's fields drops its references to the layout views, so any later
        // access in the target sees null rather than a stale view.
        target.contactID = null;
        target.groupNo = null;
        target.workNo = null;
        target.areaNameCn = null;
        target.roleNameCn = null;
        target.name = null;
        target.cardName = null;
        target.company = null;
        target.cardCompany = null;
        target.exhPermission = null;
        target.mulAttendInfo = null;
        target.regionNameCn = null;
        target.idCode = null;
        target.badgeColor = null;
        target.collarCardHolder = null;
        target.note = null;
        target.mSignAllView = null;
        target.mSignView = null;
        target.mCardView = null;
        target.mPrintView = null;
        target.mCollectionView = null;
        target.mEditView = null;
        target.mBlueToothView = null;

        // Each listener is removed before its field is cleared because the listener holds the
        // target. Left in place, it would keep the target reachable from the view and still
        // forward clicks to it.
        view7f080125.setOnClickListener(null);
        view7f080125 = null;
        view7f080126.setOnClickListener(null);
        view7f080126 = null;
        view7f080129.setOnClickListener(null);
        view7f080129 = null;
        view7f08011b.setOnClickListener(null);
        view7f08011b = null;
        view7f080115.setOnClickListener(null);
        view7f080115 = null;
        view7f080117.setOnClickListener(null);
        view7f080117 = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f080120.setOnClickListener(null);
        view7f080120 = null;
        view7f08011e.setOnClickListener(null);
        view7f08011e = null;
    }
}
