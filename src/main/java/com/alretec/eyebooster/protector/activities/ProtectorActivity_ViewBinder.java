/*
 * Binds views for ProtectorActivity by returning a new ProtectorActivity_ViewBinding built from
 * the target, finder and source.
 */
package com.alretec.eyebooster.protector.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProtectorActivity_ViewBinder implements ViewBinder<ProtectorActivity> {
    @Override
    public Unbinder bind(Finder finder, final ProtectorActivity target, Object source) {
        return new ProtectorActivity_ViewBinding<>(target, finder, source);
    }
}
