package com.wx.platform.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */

public class WXReflectUtil {

	//------------------------------------------------------------------------------
	//getField
	//------------------------------------------------------------------------------
	
	/**
	 * 获得成员
	 * @param clazzName
	 * @param target
	 * @param name
	 * @return
	 */
	public static Object getField( String clazzName, Object target, String name ){
		// Returns null when the class name cannot be loaded; the failure is only printed.
		Object field = null;
		try {
			field = getField(Class.forName(clazzName), target, name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return field;
	}
	
	/**
	 * 获得成员
	 * @param clazz
	 * @param target
	 * @param name
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object getField( Class clazz, Object target, String name ){
		Object field = null;
		try {
			// Only fields declared on clazz itself are found, not inherited ones, so pass the
			// declaring class.
			Field field_ = clazz.getDeclaredField(name);
			// Lets private and protected fields be read.
			field_.setAccessible(true);
			// For a static field target is ignored and may be null. Any failure also gives null,
			// so null cannot tell a missing field from a field holding null.
			field = field_.get(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return field;
	}
	
	/**
	 * 获得成员，没有异常
	 * @param clazzName
	 * @param target
	 * @param name
	 * @return
	 */
	public static Object getFieldNoException( String clazzName, Object target, String name ) {
		Object field = null;
		try {
			field = getFieldNoException(Class.forName(clazzName), target, name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return field;
	}
	
	/**
	 * 获得成员，没有异常
	 * @param clazz
	 * @param target
	 * @param name
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object getFieldNoException( Class clazz, Object target, String name ){
		Object field = null;
		try {
			// getField already catches every exception, so the result is always the same as
			// getField's.
			field = getField(clazz, target, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return field;
	}
	
	//------------------------------------------------------------------------------
	//setField
	//------------------------------------------------------------------------------
	
	/**
	 * 设置成员
	 * @param clazzName
	 * @param target
	 * @param name
	 * @param value
	 */
	public static void setField( String clazzName, Object target, String name, Object value ) {
		try {
			setField(Class.forName(clazzName), target, name, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置成员
	 * @param clazz
	 * @param target
	 * @param name
	 * @param value
	 */
	@SuppressWarnings("unchecked")
	public static void setField( Class clazz, Object target, String name, Object value ) {
		try {
			// Only fields declared on clazz are found; a value of the wrong type makes set fail
			// and leaves the field unchanged.
			Field field = clazz.getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置成员，没有异常
	 * @param clazzName
	 * @param target
	 * @param name
	 * @param value
	 */
	public static void setFieldNoException( String clazzName, Object target, String name, Object value ){
		try{
			setFieldNoException(Class.forName(clazzName), target, name, value);
		}catch(ClassNotFoundException e){
			e.printStackTrace();
		}
	}

	/**
	 * 设置成员，没有异常
	 * @param clazz
	 * @param target
	 * @param name
	 * @param value
	 */
	@SuppressWarnings("unchecked")
	public static void setFieldNoException( Class clazz, Object target, String name, Object value ){
		try {
			setField( clazz, target, name, value );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//------------------------------------------------------------------------------
	//invoke
	//------------------------------------------------------------------------------
	
	/**
	 * 执行函数
	 * @param clazzName
	 * @param target
	 * @param name
	 * @param parameters
	 * @return
	 * @throws Exception
	 */
	public static Object invoke( String clazzName, Object target, String name, Object... parameters ) throws Exception {
		// Declared to throw, but every failure is caught and null is returned.
		Object result = null;
		try {
			result = invoke(Class.forName(clazzName), target, name, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 执行函数，参数类型取自各参数的运行时类型
	 * @param clazz
	 * @param target
	 * @param name
	 * @param parameters
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object invoke( Class clazz, Object target, String name, Object... parameters ) {
		Object result = null;
		try {
			
			// A null parameters array leaves types null, which getDeclaredMethod treats as no
			// parameters.
			Class[] types = null;
			
			if(parameters!=null){
			
				types = new Class[parameters.length];
				
				for(int i=0;i<parameters.length;i++)
				{
					// Lookup uses each argument's exact runtime class, so methods with primitive,
					// interface or supertype parameters are not found: an Integer argument never
					// matches an int parameter. A null argument makes getClass throw, and the call
					// returns null.
					types[i] = parameters[i].getClass();
				}
			}
			
			Method method = clazz.getDeclaredMethod(name, types);
			method.setAccessible(true);
			// Exceptions thrown by the called method are caught below, so the caller sees null,
			// the same as for a void method.
			result = method.invoke(target, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 执行函数
	 * @param clazzName
	 * @param target
	 * @param name
	 * @param types
	 * @param parameters
	 * @return
	 */
	public static Object invoke( String clazzName, Object target, String name, Class[] types, Object... parameters ){
		Object result = null;
		
		try {
			result = invoke(Class.forName(clazzName), target, name, types, parameters);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 执行函数
	 * @param clazz
	 * @param target
	 * @param name
	 * @param types
	 * @param parameters
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object invoke( Class clazz, Object target, String name, Class[] types, Object... parameters ){
		Object result = null;
		try {
			// types must match the declared parameter types exactly; use this overload for
			// primitive, interface or null arguments.
			Method method = clazz.getDeclaredMethod(name, types);
			method.setAccessible(true);
			result = method.invoke(target, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 执行函数
	 * @param clazzName
	 * @param target
	 * @param name
	 * @param types
	 * @param parameters
	 * @return
	 */
	public static Object invokeNoException( String clazzName, Object target, String name, Class[] types, Object... parameters ){
		Object result = null;
		try {
			result = invokeNoException( Class.forName(clazzName), target, name, types, parameters);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 执行函数
	 * @param clazz
	 * @param target
	 * @param name
	 * @param types
	 * @param parameters
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object invokeNoException( Class clazz, Object target, String name, Class[] types, Object... parameters ){
		Object result = null;
		try {
			result = invoke(clazz, target, name, types, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
