package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/** One navigation entry of the store home (OptimizeHomeBean's navigation row). */
public class NavigationBean implements Serializable {
}
