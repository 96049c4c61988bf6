/*
 * Keeps one shared, ordered list of arbitrary listener objects and forwards events to them by
 * reflection. Each notify method looks up a public method by name on every registered object,
 * either with no parameters or with String parameters, and calls it. Objects without that method
 * are skipped after the exception is printed. The last registered object is treated as the top
 * view: closeTopView, goBackTopView and showCancelUserOnTop act on it alone, and only when it is
 * one of the listed activity or window types. clear() empties the list and drops the instance, so
 * the next getInstance() builds a fresh, empty dispatcher.
 */
package com.evveza.adreader.view.ads;

import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.view.dlg.AlertWindow;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageEventDispatcher {
    /**
     * The copy-on-write list lets the notify loops iterate over a snapshot, so a listener that
     * registers or unregisters inside a callback does not cause a ConcurrentModificationException.
     */
    private List<Object> listeners = new CopyOnWriteArrayList<>();

    /**
     * getMethod finds only public methods, inherited ones included. A missing method, or an
     * exception thrown by the target (wrapped in InvocationTargetException), is printed and
     * swallowed, so one failing listener does not stop the loop over the rest.
     */
    private void invokeNoArg(Object object, String method, Object... args) {
        try {
            Method m = object.getClass().getMethod(method);
            m.invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * args must hold exactly three values matching the three String parameters; any other count
     * makes invoke throw, and that exception is caught and printed here.
     */
    private void invokeThreeStringArgs(Object object, String method, Object... args) {
        try {
            Method m = object.getClass().getMethod(method, String.class, String.class, String.class);
            m.invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeOneStringArg(Object object, String method, Object... args) {
        try {
            Method m = object.getClass().getMethod(method, String.class);
            m.invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares by identity (==), not equals(), so two distinct but equal objects count as separate
     * listeners.
     */
    private int indexOfListener(Object listener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener) {
                return i;
            }
        }
        return -1;
    }

    private static PageEventDispatcher instance;

    public static PageEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (PageEventDispatcher.class) {
                if (instance == null) {
                    instance = new PageEventDispatcher();
                }
            }
        }
        return instance;
    }

    private PageEventDispatcher() {

    }


    public void notifyRefreshByAction(String action) {
        for (Object ob : listeners) {
            invokeOneStringArg(ob, "refreshByAction", action);
        }
    }

    public void notifyWithdrawSuccess() {
        for (Object ob : listeners) {
            invokeNoArg(ob, "withdrawSuccess");
        }
    }

    public void notifyEntering(String entering) {
        for (Object ob : listeners) {
            invokeOneStringArg(ob, "enteringView", entering);
        }
    }

    public void notifyStartLanding() {
        for (Object ob : listeners) {
            invokeNoArg(ob, "startLanding");
        }
    }

    public void notifyCloseLanding() {
        for (Object ob : listeners) {
            invokeNoArg(ob, "closeLanding");
        }
    }

    public void notifyBuy() {
        for (Object ob : listeners) {
            invokeNoArg(ob, "buy");
        }
    }

    public void notifyReloadData() {
        for (Object o : listeners) {
            invokeNoArg(o, "reloadDataByJs");
        }
    }

    public void notifyDisableRefresh() {
        for (Object o : listeners) {
            invokeNoArg(o, "disableWebviewRefresh");
        }
    }

    /**
     * Removes by the index found through the identity search; an object that was never registered
     * is ignored.
     */
    public void unregister(Object object) {
        int i = 0;
        // 查找listener的位置
        if ((i = indexOfListener(object)) < 0)
            return;

        listeners.remove(i);
    }

    /**
     * An object that is already present is not added again, so each object appears at most once
     * and keeps its original position.
     */
    public void register(Object object) {
        int i = 0;

        // 查找listener的位置
        if ((i = indexOfListener(object)) >= 0)
            return;

        listeners.add(object);
    }

    /**
     * Code that still holds the old instance keeps a usable but empty dispatcher, while
     * getInstance() afterwards returns a new one.
     */
    public void clear() {
        try {
            listeners.clear();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeTopView() {
        if (listeners.size() <= 0) {
            return;
        }
        // The last element is the most recently registered object that has not been unregistered.
        Object object = listeners.get(listeners.size() - 1);
        if (object instanceof WebViewActivity
                || object instanceof AlertWindow) {
            invokeNoArg(object, "closeView");
        }
    }

    public void goBackTopView() {
        if (listeners.size() <= 0) {
            return;
        }
        Object object = listeners.get(listeners.size() - 1);
        if (object instanceof WebViewActivity
                || object instanceof AlertWindow || object instanceof BenefitActivity) {
            invokeNoArg(object, "goBack");
        }
    }

    public void showCancelUserOnTop(String title, String content, String url) {
        if (listeners.size() <= 0) {
            return;
        }
        Object object = listeners.get(listeners.size() - 1);
        if (object instanceof WebViewActivity
                || object instanceof AlertWindow) {
            invokeThreeStringArgs(object, "showCancelUser", title, content, url);
        }
    }
}
