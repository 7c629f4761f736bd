package app.core.action;

import request.RequestConfig;
import state.RequestState;

import kotlin.coroutines.Continuation;

/**
 * A functional interface that handles [Request] instances using Kotlin suspend functions.
 */
public interface SuspendRequestHandler {
    /**
     * The continuation resumes the suspended call; the return value is either the result or the
     * coroutine suspension marker.
     */
    public Object doRequest(Request request, Continuation continuation);

    public static interface Request {
        public RequestConfig getConfig();

        public RequestState getState();
    }
}
