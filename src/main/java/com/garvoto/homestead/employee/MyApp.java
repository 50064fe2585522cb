package com.garvoto.homestead.employee;

import com.example.hxy_baseproject.BaseApp;

public class MyApp extends BaseApp {

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until onCreate has run.
        instance = this;

        String packageName = AppUtils.getProcessName(this);
        // Only the process whose name equals the package exactly counts as the main process; the
        // app's other processes pass false.
        ThirdPartManager.initNormal(this, packageName, "com.garvoto.homestead.employee".equals(packageName));
    }

    public static MyApp getInstance(){
        return instance;
    }


}
