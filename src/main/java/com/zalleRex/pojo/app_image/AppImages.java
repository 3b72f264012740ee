package com.zalleRex.pojo.app_image;

public class AppImages {
}
