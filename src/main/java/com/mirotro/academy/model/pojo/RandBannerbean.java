package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/** A recommended book banner on the read-end page (ReadEndItem's banner row). */
public class RandBannerbean implements Serializable {
}
