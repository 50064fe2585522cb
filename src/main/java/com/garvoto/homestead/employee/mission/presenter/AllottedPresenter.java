/*
 * Entry point for loading the allotted work list.
 */
package com.garvoto.homestead.employee.mission.presenter;

public interface AllottedPresenter {
    void getListCardDataAllotted();
}
