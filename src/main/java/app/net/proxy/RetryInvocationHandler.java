package app.net.proxy;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.network.ApiClient;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import retrofit2.HttpException;

/**
 * Sits between a caller and a Retrofit service (ApiClient.createProxy): each call goes to the
 * real service; an Observable result is retried on network failures (IOException) up to
 * MAX_RETRIES times, and a 401 answer ends the session through the client's logout().
 */
public class RetryInvocationHandler implements InvocationHandler {

    private static final int MAX_RETRIES = 3;

    private final Object target;
    private final ApiClient client;

    public RetryInvocationHandler(Object target, ApiClient client) {
        this.target = target;
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (!(result instanceof Observable)) {
            return result;
        }
        return ((Observable<?>) result)
                .retry(MAX_RETRIES, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) {
                        return throwable instanceof IOException;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            client.logout();
                        }
                    }
                });
    }
}
