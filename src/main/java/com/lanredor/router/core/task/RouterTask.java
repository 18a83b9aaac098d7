package com.lanredor.router.core.task;

/**
 * A request holder that RequestDispatcher calls back with the request's type.
 */
public interface RouterTask {

    void myRun(int type);
}
