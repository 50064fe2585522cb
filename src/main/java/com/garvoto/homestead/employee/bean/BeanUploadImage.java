package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * Reply of upload/media: the addresses of the uploaded files, in the order they were sent.
 */
public class BeanUploadImage {

    private List<String> path;

    public List<String> getPath() {
        return path;
    }
}
