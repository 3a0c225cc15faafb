// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: the SDK's options.
package com.qiyukf.nimlib.g;

public class g {
}
