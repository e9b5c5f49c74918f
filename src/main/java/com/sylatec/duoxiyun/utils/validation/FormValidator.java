package com.sylatec.duoxiyun.utils.validation;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class FormValidator {

	private View submitView;
	private ArrayList<FieldRule> items;
	private Context context;

	public FormValidator(Context c) {
		init(c, null);
	}

	private void init(Context c, View submitView) {
		this.context = c;
		this.submitView = submitView;
		this.items = new ArrayList<FieldRule>();
	}

	/**
	 * Enables the submit view only while every field has text, and stops at the first empty one.
	 * With no fields or no submit view, the enabled state is left unchanged.
	 */
	final void updateSubmitState() {
		for (FieldRule item : items) {
			if (submitView == null)
				continue;

			if (item.isEmpty()) {
				submitView.setEnabled(false);
				break;
			} else {
				if (!submitView.isEnabled())
					submitView.setEnabled(true);
			}
		}
	}
	

	/**
	 * Attaches one InputWatcher per field in insertion order. At the first field with no input it
	 * returns at once, so later fields get no watcher and the initial submit state is not set.
	 */
	public FormValidator watch() {
		for (FieldRule item : items) {
			if (item.getInput() == null)
				return this;
			item.getInput().addTextChangedListener(
					new InputWatcher(this));
		}
		this.updateSubmitState();
		return this;
	}

	public FormValidator setSubmitView(View v) {
		this.submitView = v;
		return this;
	}

	public FormValidator addField(FieldRule item) {
		this.items.add(item);
		return this;
	}

	/**
	 * Checks fields in the order they were added and stops at the first failure, so at most one
	 * toast shows. A field with no validator or no input is skipped, and later fields are still
	 * checked.
	 */
	public boolean validate() {
		for (FieldRule item : items) {
			if (item.getValidator() == null || item.getInput() == null) {
				continue;
			}
			if (!item.getValidator().validate(context,
					item.getInput().getText().toString())) {
				return false;
			}
		}
		return true;
	}

}
