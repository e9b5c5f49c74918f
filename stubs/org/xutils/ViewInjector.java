// Stand-in for xUtils3's org.xutils.ViewInjector: a small working replacement written for this project.
package org.xutils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the @ContentView layout, @ViewInject fields and @Event methods of a screen.
 */
public interface ViewInjector {

    void inject(Activity activity);

    View inject(Object fragment, LayoutInflater inflater, ViewGroup container);

    void inject(Object handler, View view);
}
