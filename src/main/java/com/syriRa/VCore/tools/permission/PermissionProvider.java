/*
 * Registers an empty provider under the router path /permission/provider. init ignores its
 * context.
 */
package com.syriRa.VCore.tools.permission;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/permission/provider")
public class PermissionProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
