package com.example.hxy_baseproject.base;

/**
 * View层的基类接口
 */
public interface IBaseView {
}
