/*
 * Contract for the presenter type of BaseActivity and BaseFragment; it declares only unSubscribe.
 */
package com.example.hxy_baseproject.base;

/**
 * Presenter层的基类接口
 */
public interface IBasePresenter {

    void unSubscribe();
}
