/*
 * Process-wide singleton that binds DLBookService and fans out its download callbacks to
 * subscribers registered per book. bind creates the subscriber list and the connection; once
 * connected, it registers one listener with the service that forwards each event to the
 * subscribers with a matching bookId. addListener, removeListener and removeListeners all use that
 * list, so bind must run first. unbind removes the service-side listener and unbinds.
 */
package com.evveza.adreader.download;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evveza.adreader.service.download.book.DLBookService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookDownloadEngine {
    private static final String TAG = "BookDownloadEngine";

    /**
     * The context is the identity key used for removal, bookId filters events, and listener
     * receives them.
     */
    public class Subscriber {
        public Subscriber(Context context, int bookId, DLBookService.DownloadListener2 listener) {
            this.context = context;
            this.bookId = bookId;
            this.listener = listener;
        }

        public Context context;
        public DLBookService.DownloadListener2 listener;
        public int bookId;
    }

    @SuppressLint("StaticFieldLeak")
    private static BookDownloadEngine instance;

    /**
     * Created lazily, with a second check under the class lock so concurrent first calls build one
     * instance.
     */
    public static BookDownloadEngine getInstance() {
        if (instance == null) {
            synchronized (BookDownloadEngine.class) {
                if (instance == null) {
                    instance = new BookDownloadEngine();
                }
            }
        }
        return instance;
    }

    private BookDownloadEngine() {

    }

    // 下载服务
    public DLBookService.DownloadServiceApi service;
    private ServiceConnection connection;//服务连接
    private Context context;
    /**
     * Created anew by each bind, so rebinding drops earlier subscribers.
     */
    private List<Subscriber> subscribers;

    public void bind(Context context) {
        this.context = context;
        subscribers = new ArrayList<>();
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName cn, IBinder binder) {
                if (binder instanceof DLBookService.DownloadServiceApi) {
                    service = (DLBookService.DownloadServiceApi) binder;

                    // 把服务的回调分发给订阅了同一本书的监听者
                    service.addListener(context, 0, new DLBookService.DownloadListener2() {
                        @Override
                        public void onDownloadChange(int bookId, int percent, int chapterId, int action) {
                            for (Subscriber subscriber : subscribers) {
                                if (subscriber.bookId == bookId) {
                                    subscriber.listener.onDownloadChange(bookId, percent, chapterId, action);
                                }
                            }
                        }

                        @Override
                        public void onDownloadResponse(int bookId, int error, int chapterId, int action, String desc) {
                            for (Subscriber subscriber : subscribers) {
                                if (subscriber.bookId == bookId) {
                                    subscriber.listener.onDownloadResponse(bookId, error, chapterId, action, desc);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName cn) {

            }
        };
        Intent intent = new Intent(context, DLBookService.class);
        intent.putExtra("source", "BookshelfView");
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Removes only the first subscriber whose context is the same object (==).
     */
    public void removeListener(Context context){
        int index = -1;
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i).context == context) {
                index = i;
                break;
            }
        }
        if (index >= 0)
        subscribers.remove(index);
    }

    /**
     * Removes every subscriber with that context; removing through the iterator keeps the loop
     * valid while the list shrinks.
     */
    public void removeListeners(Context context) {
        Iterator<Subscriber> it = subscribers.iterator();
        while (it.hasNext()) {
            if (it.next().context == context) {
                it.remove();
            }
        }
    }

    public void unbind() {
        try {
            // Nulling the connection makes a second unbind do nothing; exceptions are printed and
            // swallowed, and the service field is kept.
            if (connection != null) {
                service.removeListener(context);
                context.unbindService(connection);
                connection = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void cancelDownload(int bookId) {
        if (service != null) {
            service.deleteTask(bookId);
        }
    }

    public DLBookService.DownloadServiceApi getService() {
        return service;
    }

    /**
     * Duplicates are not filtered, so adding the same subscription twice delivers each event
     * twice.
     */
    public void addListener(Context context, int bookId, DLBookService.DownloadListener2 listener) {
        subscribers.add(new Subscriber(context, bookId, listener));

    }
}
