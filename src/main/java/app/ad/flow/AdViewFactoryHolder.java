/*
 * Holds one shared AdViewFactory in a singleton that is created on first use. getFactory returns
 * null until setFactory is called, and each later setFactory replaces the previous factory.
 */
package app.ad.flow;

public class AdViewFactoryHolder {

    AdViewFactory factory;

    public static AdViewFactoryHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AdViewFactory getFactory() {
        return factory;
    }

    public void setFactory(AdViewFactory factory) {
        this.factory = factory;
    }

    private static class InstanceHolder {
        private static final AdViewFactoryHolder INSTANCE = new AdViewFactoryHolder();
    }
}
