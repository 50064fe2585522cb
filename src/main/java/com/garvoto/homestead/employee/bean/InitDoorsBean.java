package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * Reply of v1/community/{comNo}/machines: the community's door password and its door machines.
 */
public class InitDoorsBean {

    private String password;
    private List<Machines> machines;

    public String getPassword() {
        return password;
    }

    public List<Machines> getMachines() {
        return machines;
    }

    public static class Machines {

        private String id;

        /**
         * The machine's id, which v1/open/{machine} takes as its path.
         */
        @Override
        public String toString() {
            return id;
        }
    }
}
