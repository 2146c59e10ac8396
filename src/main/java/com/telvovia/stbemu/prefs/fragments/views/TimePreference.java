/*
 * A dialog preference whose value is a colon-separated pair of integers such as "8:30". It shows
 * the pref_dialog_time layout with Set and Cancel buttons and reads its XML default as a string.
 * On first load it checks the persisted value, or the default if nothing is persisted, against
 * that format.
 */
package com.telvovia.stbemu.prefs.fragments.views;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.telvovia.stb.emu.pro.R;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class TimePreference extends DialogPreference
{
	public TimePreference(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		Intrinsics.checkNotNullParameter(context, "context");
		setPositiveButtonText("Set");
		setNegativeButtonText("Cancel");
	}

	@Override
	public final int getDialogLayoutResource() {
		return R.layout.pref_dialog_time;
	}

	@Override
	public final Object onGetDefaultValue(final TypedArray array, final int n) {
		return array.getString(n);
	}

	@Override
	protected final void onSetInitialValue(final Object o) {
		// A null default skips the format check entirely.
		if (o != null) {
			final String value = this.getPersistedString(o.toString());
			Intrinsics.checkNotNullExpressionValue(value, "getPersistedString(...)");
			// Kotlin's Regex.split keeps trailing empty strings, so the block below strips them:
			// "12:30:" gives ["12","30",""] and is cut to ["12","30"], while "12:" is cut to
			// ["12"] and then fails the size check.
			final List<String> parts = new Regex(":").split(value, 0);
			List<String> trimmed;
			// Drop trailing empty parts
			found: {
				if (!parts.isEmpty()) {
					final ListIterator<String> listIterator = parts.listIterator(parts.size());
					while (listIterator.hasPrevious()) {
						if (listIterator.previous().length() != 0) {
							trimmed = CollectionsKt.take((Iterable)parts, listIterator.nextIndex() + 1);
							break found;
						}
					}
				}
				trimmed = CollectionsKt.emptyList();
			}
			final String[] values = (String[])((Collection)trimmed).toArray(new String[0]);
			// Exactly two parts are required, and parseInt below throws NumberFormatException if
			// either part is not a decimal integer, so "8:xx" is rejected as well.
			if (values.length != 2) {
				throw new IllegalStateException("Check failed.".toString());
			}
			Integer.parseInt(values[0]);
			Integer.parseInt(values[1]);
		}
	}
}
