/*
 * Empty subclass of the support FileProvider that adds no behaviour of its own.
 */
package com.garvoto.homestead.employee.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
