/*
 * Collects the registration flow into SignInScreenVM state. A successful sign-up is treated as a
 * login: the new user and remember-me token are wrapped in a LoginResponseDto for the session
 * store. Analytics are then updated, and SuccessLogin is published last.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.LoginResponseDto
import com.torrorix.hotdeals.core.model.response.RegisterResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterStateCollector(private val vm: SignInScreenVM): FlowCollector<ResponseState<*>> {

    override suspend fun emit(value: ResponseState<*>) = handleState(value)

    private suspend fun handleState(state: ResponseState<*>) {
        when (state) {
            is ResponseState.Error -> vm.mutableState.value = SignInState.ShowDialog(state.errorMessage)
            is ResponseState.Loading -> if(state.loading) vm.mutableState.value = SignInState.LoadingState
            is ResponseState.Success<*> -> {
                val response = (state.data as RegisterResponseDto)
                vm.userManager.saveLogin(LoginResponseDto(response.userDto, response.rememberMeToken))
                vm.analyticsManager.setUserProperties(response.userAnalyticMap)
                // Registration through this collector always reports its signup source as
                // "manual".
                vm.analyticsManager.trackSignup("manual")
                vm.mutableState.value = SignInState.SuccessLogin(response.showZennoNix)
            }
        }
    }



}
